package app.chat3;

import androidx.lifecycle.ViewModelKt;
import app.common.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import continuation.Continuation2;
import core.Unit;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.ContinuationImpl;
import logging.Logger2;
import kotlin.ResultKt;
import suspension.CoroutineSingletons;
import text.NumberUtils;
import ui.ChatViewModel;
import ui.SendPictureBlock;

/**
 * Coroutine body that sends a picked media file by launching SendPictureBlock in the view model's
 * scope.
 */
public final class SendPictureSuspend extends ContinuationImpl implements Function2 {
    public final ChatViewModel viewModel;
    public final LocalMedia item;

    public SendPictureSuspend(ChatViewModel chatViewModel, LocalMedia localMedia, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.item = localMedia;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SendPictureSuspend(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendPictureSuspend) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String strB = this.item.b();
        ChatViewModel chatViewModel = this.viewModel;
        // The path is logged before validation, so null or blank paths also appear in the log.
        Logger2.tree.log(StringUtils.concat("sendPicture, path=", strB));
        // A null, empty or blank path stops here and nothing is sent.
        if (strB != null && strB.length() != 0 && !NumberUtils.isBlank(strB)) {
            // Launching in viewModelScope ties the upload to the view model rather than to this
            // effect, so it outlives the composable.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(chatViewModel), null, null, new SendPictureBlock(null, strB, chatViewModel), 3);
        }
        return Unit.INSTANCE;
    }
}
