package network

/** A tag put on an OkHttp request (Request.Builder.tag(RequestTag::class.java, tag)). */
interface RequestTag
