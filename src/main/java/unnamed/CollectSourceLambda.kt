package unnamed

internal suspend fun Fd.collectSource(scope: dW) {
    this.e(scope)
}
