/*
 * Represents a worker's failure outcome. The only constructor sets its output data to
 * OutputData.EMPTY, and equality and hashing depend on the exact class and that data.
 */
package unnamed;

public final class FailureResult extends WorkerResult {
    public final OutputData outputData;

    public FailureResult() {
        this.outputData = OutputData.EMPTY;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, not just any WorkerResult, before comparing output data.
        if (obj != null && FailureResult.class == obj.getClass()) {
            return this.outputData.equals(((FailureResult) obj).outputData);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixing in the class name's hash makes results of other classes that hold equal data tend
        // to hash differently.
        int iHashCode = (FailureResult.class.getName().hashCode() * 31) + this.outputData.hashCode();
        return iHashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
