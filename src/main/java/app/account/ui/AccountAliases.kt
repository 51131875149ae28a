package app.account.ui

// Names the account panes use for classes that exist under another name.
typealias DevicesData = DeviceItem
typealias ResultCallbackLoad = DeviceListAction
typealias RenameDeviceCallback = PurchaseLinkHandler
typealias FadeEndCallback = ViewFadeCallback
typealias PurchaseStatusAction = NavigationTask
