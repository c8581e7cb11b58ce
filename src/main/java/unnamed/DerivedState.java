/*
 * A read-only State whose value comes from an animation kept in step with a controller's current
 * segment. Each getValue call maps the segment's states through valueMapper, updates the
 * animation, and then returns the animated value.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class DerivedState implements State {

    public final KeyedCache owner;

    public final AnimatedValueState animationState;

    public Function1 specFactory;

    public Function1 valueMapper;

    public DerivedState(KeyedCache owner, AnimatedValueState animationState, Function1 specFactory, Function1 valueMapper) {
        this.owner = owner;
        this.animationState = animationState;
        this.specFactory = specFactory;
        this.valueMapper = valueMapper;
    }

    // While seeking, both the initial and the target value are updated; otherwise only the target.
    public final void updateStates(FocusStateSetter segment) {
        Object target = this.valueMapper.invoke(segment.getTargetState());
        if (this.owner.controller.isSeeking()) {
            this.animationState.updateInitialAndTargetValue(this.valueMapper.invoke(segment.getInitialState()), target, (ActionOwner) this.specFactory.invoke(segment));
        } else {
            this.animationState.updateTargetValue(target, (ActionOwner) this.specFactory.invoke(segment));
        }
    }

    @Override
    public final Object getValue() {
        // Reading the value has side effects: it pushes a new target value and spec into the
        // animation before each read.
        updateStates(this.owner.controller.currentSegment());
        return this.animationState.valueState.getValue();
    }
}
