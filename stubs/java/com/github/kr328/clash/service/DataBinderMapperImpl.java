// Stands in for the Clash service library's generated data-binding mapper: the library has no layouts.
package com.github.kr328.clash.service;

public class DataBinderMapperImpl extends com.github.kr328.clash.common.DataBinderMapperImpl {
}
