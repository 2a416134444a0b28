/*
 * Coroutine body that sends a picked media file's path through the chat view model. It reads the
 * real path and logs it, and if the path has text it launches a SendPictureBlock in the view
 * model's scope. create rebuilds the instance with the same view model and media item, and invoke
 * returns the body's result.
 */
package app.chat3;

import androidx.lifecycle.ViewModelKt;
import app.challenge.ui.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.Logger2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import ui.ChatViewModel;
import ui.SendPictureBlock;

public final class SendPictureSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final LocalMedia item;

    public SendPictureSuspend(ChatViewModel chatViewModel, LocalMedia localMedia, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.item = localMedia;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendPictureSuspend(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendPictureSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String strB = this.item.getRealPath();
        ChatViewModel chatViewModel = this.viewModel;
        // Logging comes before the check, so null or blank paths still leave a log line.
        Logger2.getTree().log(StringUtils.concat("sendPicture, path=", strB));
        // Null, empty and whitespace-only paths are dropped: a path of two spaces is blank, so
        // nothing is sent.
        if (strB != null && strB.length() != 0 && !StringsKt.isBlank(strB)) {
            // The send runs as its own job in viewModelScope, which is cancelled when the view
            // model is cleared, so it can outlive this coroutine but not the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendPictureBlock(strB, chatViewModel));
        }
        return Unit.INSTANCE;
    }
}
