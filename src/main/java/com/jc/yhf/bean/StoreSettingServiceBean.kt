package com.jc.yhf.bean

/**
 * 配套服务: one service of the store, its icon and its id as sent in servetype.
 */
class StoreSettingServiceBean(var isSelected: Boolean, var title: String, var iconRes: Int, var id: String)
