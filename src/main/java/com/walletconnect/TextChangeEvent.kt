package com.walletconnect

/**
 * Event dispatched when the text of a text input changes.
 * Note that [text] can be `null`.
 */
class TextChangeEvent
  constructor(surfaceId: Int, viewTag: Int, val text: String?) :
  ReactEvent<com.walletconnect.TextInputEvent>(surfaceId, viewTag) {
  override val eventName: String
  get() = "topChangeText"
  override val coalescingKey: Short
  get() = 0
  override val eventData: com.facebook.react.bridge.WritableMap?
    get() {
      // A new map is built each time eventData is read.
      val eventData: com.facebook.react.bridge.WritableMap = com.facebook.react.bridge.Arguments.createMap()
      // A null text is passed to putString unchanged.
      eventData.putString("text", text)
      return eventData
    }

  companion object
}
