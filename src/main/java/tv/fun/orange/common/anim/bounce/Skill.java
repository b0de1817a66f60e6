/*
 * Every call to getMethod returns a new BounceEaseOut evaluator for the given duration.
 */
package tv.fun.orange.common.anim.bounce;

/** The easing curves an animation can use. */
public enum Skill {
    BounceEaseOut;

    public BaseEasingMethod getMethod(float duration) {
        return new BounceEaseOut(duration);
    }
}
