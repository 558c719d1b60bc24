/*
 * Contract for searching group-send targets. The presenter always builds its own empty Model, and
 * the view only has to accept the fragment that shows the results.
 */
package app.net;

import com.jalnetra.michat.yanxun.groupsend.fragment.SelectGroupSendFragment;

public interface GroupSendSearchContract {

    abstract class Presenter extends BaseMvpPresenterWithView<Model, View2> {

        public Presenter(View2 view) {
            super(new Model(), view);
        }
    }

    class Model extends BaseModel {

    }

    interface View2 extends BaseView {

        void setFragment(SelectGroupSendFragment fragment);
    }

}
