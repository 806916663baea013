/*
 * LitePal note with title, content, update timestamp and sysId.
 */
package com.norveto.zhiwenxinagji.entity

import org.litepal.crud.LitePalSupport

class NoteEntity(var title: String = "", var content: String = "", var updateTime: Long = 0,var sysId: Long = 0) : LitePalSupport() {
}
