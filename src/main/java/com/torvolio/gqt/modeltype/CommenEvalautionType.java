/*
 * Adds a single rating summary to the response envelope; check isResult before reading it, since
 * the summary may be absent.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CommenEvalaution;

/**
 * Response of the rating summary of a merchant.
 */
public class CommenEvalautionType extends BaseModelType {
    /** Only avgLevel and sumNum are filled. */
    private CommenEvalaution evalaution;

    public CommenEvalaution getEvalaution() {
        return evalaution;
    }
}
