package collection

/** The panel of image collections in the layer editor. */
typealias CollectionPanel = insertlayer.ImageCollectionFragment
