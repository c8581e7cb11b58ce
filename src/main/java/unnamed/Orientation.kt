package unnamed

/** Screen orientation MainActivity.setOrientation applies: PORTRAIT, or sensor LANDSCAPE. */
enum class Orientation { PORTRAIT, LANDSCAPE }
