package app.removeobject

/**
 * An object of the remove-object editor as the history and the event flow carry it: its mask id
 * (a decimal number such as "3"), or, in the analytics list, its type.
 */
typealias ObjectList = String
