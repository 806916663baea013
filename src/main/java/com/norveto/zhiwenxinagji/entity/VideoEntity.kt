/*
 * Plain holder for title, url and imageUrl; not a LitePal model.
 */
package com.norveto.zhiwenxinagji.entity

class VideoEntity (var title: String = "", var url: String = "", var imageUrl: String = ""){
}
