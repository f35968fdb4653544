/*
 * Sends user feedback and drives the feedback screen: emoji are stripped from the text, a loading
 * tip is shown, and the reply either closes the page or shows a failure toast. onCreate must
 * supply the Context and attachView the IFeedbackView before sendFeedback runs, because both
 * callbacks read those fields.
 */
package com.talvevik.damingbai.presenter;

import android.content.Context;
import android.widget.Toast;

import com.talvevik.damingbai.R;
import com.talvevik.damingbai.domain.FeedbackUseCase;
import com.talvevik.damingbai.model.BaseFeed;
import com.talvevik.damingbai.ui.iview.IBaseView;
import com.talvevik.damingbai.ui.iview.IFeedbackView;
import com.talvevik.damingbai.util.EmojiCharUtil;

import javax.inject.Inject;

import rx.functions.Action1;

public class FeedbackPresenter implements IBasePresenter {

    private FeedbackUseCase mUseCase;
    private IFeedbackView mFeedbackView;
    private Context mContext;

    @Inject
    public FeedbackPresenter(FeedbackUseCase useCase) {
        mUseCase = useCase;
    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IBaseView view) {
        // The cast throws ClassCastException if the view does not implement IFeedbackView.
        mFeedbackView = (IFeedbackView) view;
    }

    public void sendFeedback(String userId, String email, String text) {

        // Emoji are removed before sending, so the server receives the filtered text, not the raw
        // input.
        String content = EmojiCharUtil.filterEmoji(text);

        // Every outcome below hides this loading tip, whether the feed says success, failure, or
        // an error is thrown.
        mFeedbackView.showLoading(R.string.str_feedback_send_tip);
        mUseCase.sendFeedback(userId, email, content)
                .subscribe(new Action1<BaseFeed>() {
                    @Override
                    public void call(BaseFeed baseFeed) {

                        mFeedbackView.hideLoading();
                        // A reply that is not successful keeps the page open with one failure
                        // text; a thrown error uses a different failure text.
                        if (baseFeed.isSuccess()) {
                            Toast.makeText(mContext, R.string.str_feedback_send_success, Toast.LENGTH_SHORT).show();

                            // The screen closes only after a successful reply.
                            mFeedbackView.finishPage();
                        } else {
                            Toast.makeText(mContext, R.string.str_feedback_send_fail2, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mFeedbackView.hideLoading();
                        Toast.makeText(mContext, R.string.str_feedback_send_fail, Toast.LENGTH_SHORT).show();
                    }
                });


    }
}
