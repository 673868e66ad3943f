package com.jc.yhf.bean

/**
 * One voucher type on the choice screen: its checked state, its title and the code sent as
 * coupontype.
 */
class VoucherChoiceItemBean(var isChecked: Boolean, var title: String, var status: String)
