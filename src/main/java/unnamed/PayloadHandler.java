package unnamed;

public abstract class PayloadHandler {
    /**
     * The single hook subclasses implement: it receives a context and an object to process.
     */
    public abstract void handle(HandlerContext readMessage, Object write);
}
