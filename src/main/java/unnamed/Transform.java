package unnamed;

/** A transform that can be applied to values. */
public interface Transform<Value> {

  /** Returns the value after the transform is applied to it. */
  Value apply(Value value);
}
