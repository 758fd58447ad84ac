package app.home

/** What the home navigator and the popup coroutines report their clicks through. */
interface HomeViewModelCallback
