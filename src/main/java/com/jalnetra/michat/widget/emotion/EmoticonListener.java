package com.jalnetra.michat.widget.emotion;

/**
 * What the emoticon panel hands to the input: a built-in emoji name (or "/DEL" for the delete key),
 * a sticker (by face id), a collected image, or a change of the collection.
 */
public interface EmoticonListener {

    void onEmojiSelected(String name);

    void onStickerSelected(String faceId);

    void onStickerSelectedAt(String faceId, int xTotal, int yTotal);

    /**
     * A GIF face of the sticker pages is sent as a sticker.
     */
    default void onGifSelected(String faceId) {
        onStickerSelected(faceId);
    }

    /**
     * A collected image is sent as a sticker by its address, with its size.
     */
    default void onCollectionSelected(String url, int width, int height) {
        onStickerSelectedAt(url, width, height);
    }

    default void onCollectionsChanged() {
    }
}
