/*
 * LitePal model with title, content, image, href and sysId; defaults give a no-argument
 * constructor.
 */
package com.norveto.zhiwenxinagji.entity

import org.litepal.crud.LitePalSupport

class YuZhishi (var title: String = "",var content: String = "",var image: String = "",var href: String = "",var sysId: Long = 0) : LitePalSupport() {

}
