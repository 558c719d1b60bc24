/*
 * Robolectric test checking that detachView on a BaseMvpPresenterWithView clears the view, stops
 * EventBus delivery to both the presenter and its model, and calls the model's clear once. Both
 * test classes subscribe to String events and record each one they receive.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpPresenterWithViewTest {

    public static class EventModel extends BaseModel {
        final List<String> events = new ArrayList<>();
        int cleared;

        /**
         * Built with true, like the presenter below, and the assertions expect both to receive
         * posted strings until detach.
         */
        EventModel() {
            super(true);
        }

        @Subscribe
        public void onEvent(String event) {
            events.add("model:" + event);
        }

        @Override
        public void clear() {
            cleared++;
        }
    }

    public static class EventPresenter extends BaseMvpPresenterWithView<EventModel, BaseView> {
        final List<String> events = new ArrayList<>();

        EventPresenter(EventModel model, BaseView view) {
            super(model, view, true);
        }

        @Subscribe
        public void onEvent(String event) {
            events.add("presenter:" + event);
        }
    }

    @Test
    public void detachViewDropsTheViewAndStopsEventsToPresenterAndModel() {
        EventModel model = new EventModel();
        BaseView view = new BaseView() {
        };
        EventPresenter presenter = new EventPresenter(model, view);

        // Posted while attached, so both recorders receive it.
        EventBus.getDefault().post("first");
        assertSame(view, presenter.getView());
        assertSame(model, presenter.getModel());

        presenter.detachView();
        // Posted after detach, so neither list may contain it.
        EventBus.getDefault().post("late");

        assertNull(presenter.getView());
        assertEquals(Arrays.asList("presenter:first"), presenter.events);
        assertEquals(Arrays.asList("model:first"), model.events);
        // clear must run exactly once, as counted by the override above.
        assertEquals(1, model.cleared);
    }
}
