/*
 * Holds the app's configuration as an immutable tree of Parcelable data classes: a root bean with
 * nested beans for the shop, notices, agreements, traffic display, node-delay display, purchase
 * and payment tips and home navigation. Every property is nullable and has a default, so an
 * instance can be built from any subset of values. @Parcelize generates the parcel code, which
 * requires every nested type to be Parcelable as well.
 */
package com.mt.domain.bean

import android.os.Parcelable
import com.google.firebase.OooO0O0_2
import kotlinx.parcelize.Parcelize

/**
 * Root defaults: subUrlSource is 1, trafficLogShow is true, and both version-update flags are
 * false. Nested beans and noticeList default to null, so any reader must handle them being absent.
 */
@Parcelize
data class MtConfigBean(
    val license: String? = "",
    val crispId: String? = "",
    val inviteUrl: String? = "",
    val subUrlSource: Int? = 1,
    val nodeDelayShow: NodeDelayShowType? = null,
    val trafficUnlimited: TrafficUnlimited? = null,
    val trafficLogShow: Boolean? = true,//是否显示流量日志
    val shop: Shop? = null,
    val noticeList: List<NoticeListBean>? = null,
    val agreements: AgreementsBean? = null,
    val versionUpdateForce: Boolean? = false,
    val versionUpdateJump: Boolean? = false,
    val buyTip: BuyTipBean? = null,
    val payTip: PayTipBean? = null,
    val homeNav: HomeNavBean? = null,
) : Parcelable {
    /**
     * The excluded ids and the description entries are separate lists, and nothing here ties one
     * to the other.
     */
    @Parcelize
    data class Shop(
        val shopExcludeIds: List<Int>? = null,
        val description: List<Description>? = null
    ) : Parcelable {
        @Parcelize
        data class Description(
            val id: Int? = null,
            val content: String? = null
        ) : Parcelable
    }

    @Parcelize
    data class NoticeListBean(
        val show: Boolean? = false,
        val title: String? = "",
        val content: String? = "",
        val negative: String? = "",
        val position: String? = "",
        val positionLink: String? = ""
    ) : Parcelable

    @Parcelize
    data class AgreementsBean(
        val show: Boolean? = false,
        val title: String? = OooO0O0_2.OooOOO0(byteArrayOf(), byteArrayOf()),
        val content: String? = "",
        val serviceLink: String? = "",
        val privacyLink: String? = ""
    ) : Parcelable


    @Parcelize
    data class TrafficUnlimited(
        val value: Long? = 0,
        val text: String? = null
    ) : Parcelable

    /**
     * With no values given, type is 0, discount is 100, colorBest is 1000 and colorGood is 2000.
     */
    @Parcelize
    data class NodeDelayShowType(
        val type: Int? = 0,
        val discount: Int? = 100,
        val colorBest: Int? = 1000,
        val colorGood: Int? = 2000
    ) : Parcelable

    @Parcelize
    data class BuyTipBean(
        val show: Boolean? = false,
        val title: String? = "",
        val content: String? = ""
    ) : Parcelable

    @Parcelize
    data class PayTipBean(
        val show: Boolean? = false,
        val title: String? = "",
        val content: String? = ""
    ) : Parcelable

    @Parcelize
    data class HomeNavBean(
        val show: Boolean? = false,
        val title: String? = "",
        val list: List<ListBean>? = null
    ) : Parcelable {
        /**
         * needConnected defaults to false, as do all the show flags in the other beans.
         */
        @Parcelize
        data class ListBean(
            val text: String? = "",
            val icon: String? = "",
            val link: String? = "",
            val needConnected: Boolean? = false,
        ) : Parcelable
    }
}
