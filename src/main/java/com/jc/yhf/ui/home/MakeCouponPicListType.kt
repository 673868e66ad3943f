/*
 * Gives Gson the List<String> type used to parse the cover upload reply.
 */
package com.jc.yhf.ui.home

import com.google.gson.reflect.TypeToken

class MakeCouponPicListType internal constructor() : TypeToken<List<String>>() {

}
