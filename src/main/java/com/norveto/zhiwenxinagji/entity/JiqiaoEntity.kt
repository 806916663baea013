/*
 * LitePal model holding a title, content text and image string.
 */
package com.norveto.zhiwenxinagji.entity

import org.litepal.crud.LitePalSupport

class JiqiaoEntity(var title: String = "", var content: String = "", var image: String = "") :
    LitePalSupport() {
}
