// Stands in for the Clash core library's generated data-binding mapper: the library has no layouts.
package com.github.kr328.clash.core;

public class DataBinderMapperImpl extends com.github.kr328.clash.common.DataBinderMapperImpl {
}
