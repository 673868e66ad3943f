package com.jc.yhf.bean

/**
 * 门店相册: one album tile, its class (商品/环境/其他), the number of pictures and a sample picture.
 */
class StoreManagerAlbumBean(var type: String = "", var num: String = "", var pic: String = "")
