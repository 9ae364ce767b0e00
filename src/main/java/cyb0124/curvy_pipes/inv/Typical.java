/*
 * Base holder for a wrapped capability handler and its split flag.
 */
package cyb0124.curvy_pipes.inv;

class Typical<T>{
    protected final T inner;
    private final boolean split;

    protected Typical(T inner, boolean split){
        this.inner = inner;
        this.split = split;
    }
}
