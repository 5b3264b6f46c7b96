package app.ui.controller;

/** A block of float weights of a rule model, with its shape. */
public final class Tensor {
    public final int[] shape;
    /** Row-major values; their count is the product of the dimensions. */
    public final float[] values;

    public Tensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.values = new float[size];
    }
}
