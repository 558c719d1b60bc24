/*
 * Contract for the create-group entry screen: the base presenter always builds its own empty
 * model, so subclasses supply only a view that can show a CreateGroupFragment.
 */
package app.net;

import com.jalnetra.michat.feature.group.create.fragment.CreateGroupFragment;

public interface CreateGroupEntryContract {
    abstract class CreateGroupEntryBasePresenter extends BasePresenter<CreateGroupEntryModel, CreateGroupEntryView> {

        public CreateGroupEntryBasePresenter(CreateGroupEntryView view) {
            super(new CreateGroupEntryModel(), view);
        }
    }

    interface CreateGroupEntryView extends BaseView {
        void showFragment(CreateGroupFragment fragment);
    }

    class CreateGroupEntryModel extends BaseModel {
    }
}
