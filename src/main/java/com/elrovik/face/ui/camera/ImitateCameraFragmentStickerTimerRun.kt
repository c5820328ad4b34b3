package com.elrovik.face.ui.camera

// Refreshes the sticker choice and cycles the position through 0..2
fun ImitateCameraFragment.advanceStickerPosition() {
    // The refresh runs before the increment, so it sees the old position; the sequence is 0, 1, 2,
    // 0.
    updateStickerChooseUI()
    stickerPosition++
    if (stickerPosition >= 3) {
        stickerPosition = 0
    }
}
