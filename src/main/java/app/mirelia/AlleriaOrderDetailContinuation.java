/*
 * Continuation for AlleriaViewModel.getOrderDetails that keeps the view model and the
 * AlleriaOrderDetailRequest in fields. These fields are needed because resuming calls
 * getOrderDetails with null for the request and with this continuation.
 */
package app.mirelia;

import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetailRequest;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class AlleriaOrderDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AlleriaViewModel viewModel;
    public AlleriaOrderDetailRequest request;
    public Object result;
    public int label;
    public final AlleriaViewModel owner;

    public AlleriaOrderDetailContinuation(AlleriaViewModel owner, BaseContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.getOrderDetails(null, this);
    }
}
