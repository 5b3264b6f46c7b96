package retries;

/** One attempt of a retried operation: takes the input, gives the result. */
public interface RetryFunction {
    Object apply(Object input);
}
