package com.jc.yhf.bean

/**
 * 营业日: one day of the week and its id as sent in daytime.
 */
class StoreTimeWeekBean(var title: String, var isSelected: Boolean, var id: String)
