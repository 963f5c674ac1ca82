package rxhttp.wrapper.callback;

/** Stand-in for rxhttp's converter interface (no version of rxhttp is served): only what is called. */
public interface IConverter {
}
