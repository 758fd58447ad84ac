package base

/** A screen with a scrolling list whose scroll listener keeps another part of it in step. */
interface ListOwner
