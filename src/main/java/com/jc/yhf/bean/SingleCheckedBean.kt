package com.jc.yhf.bean

/**
 * One choice of a single- or multi-choice grid: its code (id), its label and whether it is checked.
 */
class SingleCheckedBean(var id: String, var title: String, var isChecked: Boolean) {

    constructor(title: String, isChecked: Boolean) : this("", title, isChecked)
}
