/*
 * Applies view transforms (alpha, 3D rotation, scale about a pivot, translation) through an
 * Animation of zero duration that stays applied after it ends, so the view is drawn transformed
 * while its layout position is unchanged. attach hands out one instance per view, kept in a weak
 * map. Each setter records the view's current on-screen bounds, stores the new value, then
 * invalidates the parent over the union of old and new bounds so both areas are redrawn. When the
 * view draws, applyTransformation copies alpha and builds the matrix from the stored fields.
 */
package view.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Weak keys let a view and its entry be collected once nothing else refers to the view.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> instances = new WeakHashMap<View, ViewTransformAnimation>();
    public static final boolean preHoneycomb = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    
    public static ViewTransformAnimation attach(View view) {
        ViewTransformAnimation animation = instances.get(view);
        
        // A cached instance is reused only while it is still the view's current animation; if
        // another animation replaced it, a new one is created and installed.
        if(animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            instances.put(view, animation);
        }
        
        return animation;
    }
    
    private final WeakReference<View> viewRef;
    
    private final Camera camera = new Camera();
    
    private float alpha = 1;
    
    private float rotationX, rotationY, rotationZ;
    private float scaleX = 1, scaleY = 1;
    private boolean hasPivot;
    private float pivotX, pivotY;
    private float translationX, translationY;
    
    private final RectF dirtyRect = new RectF();
    private final RectF tempRect = new RectF();
    
    private final Matrix matrix = new Matrix();
    
    private ViewTransformAnimation(View view) {
        // Zero duration with fill-after means the transformation takes effect as soon as the
        // animation runs and stays in effect afterward.
        setDuration(0);
        setFillAfter(true);
        
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = viewRef.get();
        
        if(view != null) {
            transformation.setAlpha(alpha);
            computeMatrix(transformation.getMatrix(), view);
        }
    }
    
    private void computeMatrix(Matrix matrix, View view) {
        float w = view.getWidth();
        float h = view.getHeight();
        
        // Without an explicit pivot the view's center is used, e.g. 50, 30 for a 100 by 60 view.
        float pivotX = hasPivot? this.pivotX : w / 2f;
        float pivotY = hasPivot? this.pivotY : h / 2f;
        
        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float translationX = this.translationX;
        float translationY = this.translationY;
        
        if(rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            Camera camera = this.camera;
            camera.save();
            
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            
            camera.getMatrix(matrix);
            camera.restore();
            
            // Moving the pivot to the origin before the camera matrix and back after makes the
            // rotation turn about the pivot rather than the top-left corner. The Z angle is passed
            // negated, so its sign is the reverse of Camera.rotateZ.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        
        if(scaleX != 1 || scaleY != 1) {
            matrix.postScale(scaleX, scaleY);
            // Scaling from the top-left moves the pivot, so this shift puts it back: with w = 100,
            // pivotX = 50 and scaleX = 2, the scaled span 0..200 is moved by -(50/100)*(200-100) =
            // -50 to -50..150, keeping x = 50 fixed.
            matrix.postTranslate(-(pivotX / w) * ((scaleX * w) - w), -(pivotY / h) * ((scaleY * h) - h));
        }
        
        matrix.postTranslate(translationX, translationY);
    }
    
    private void computeBounds(RectF bounds, View view) {
        // Compute canvas bounds
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        
        // Get transformation matrix
        Matrix matrix = this.matrix;
        // Cleared first because, without rotation, computeMatrix only post-multiplies into the
        // matrix it receives and would stack onto the previous result.
        matrix.reset();
        computeMatrix(matrix, view);
        
        // Compute transformed bounds
        matrix.mapRect(bounds);
        // Moves the mapped rect from the view's own coordinates into its parent's, the space used
        // by parent.invalidate.
        bounds.offset(view.getLeft(), view.getTop());
        
        // Normalize
        if(bounds.right < bounds.left) {
            float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        
        if(bounds.bottom < bounds.top) {
            float f = bounds.bottom;
            bounds.bottom = bounds.top;
            bounds.top = f;
        }
    }
    
    private void invalidateBounds() {
        View view = viewRef.get();
        
        if(view != null && view.getParent() != null) {
            RectF rect = this.tempRect;
            
            computeBounds(rect, view);
            // Union with the bounds captured before the change, so the area the view leaves and
            // the area it moves into are both redrawn; floor and ceil widen fractional edges to
            // whole pixels.
            rect.union(dirtyRect);
            
            View parent = (View)view.getParent();
            parent.invalidate((int)Math.floor(rect.left), (int)Math.floor(rect.top), (int)Math.ceil(rect.right), (int)Math.ceil(rect.bottom));
        }
    }
    
    private void updateBounds() {
        View view = viewRef.get();
        
        if(view != null) {
            computeBounds(dirtyRect, view);
        }
    }
    
    public float getAlpha() {
        return alpha;
    }
    
    public void setAlpha(float alpha) {
        // Alpha leaves the bounds unchanged, so invalidating the view itself is enough.
        if(this.alpha != alpha) {
            this.alpha = alpha;
            
            View view = viewRef.get();
            
            if(view != null) {
                view.invalidate();
            }
        }
    }
    
    public float getPivotX() {
        return pivotX;
    }
    
    public void setPivotX(float pivotX) {
        // Setting either pivot turns on hasPivot, so the other axis then uses its stored value (0
        // unless set) instead of the center: setPivotX(10) on a 100 by 100 view leaves pivotY at
        // 0, not 50.
        if(!hasPivot || this.pivotX != pivotX) {
            updateBounds();
            
            hasPivot = true;
            this.pivotX = pivotX;
            
            invalidateBounds();
        }
    }
    
    public float getPivotY() {
        return pivotY;
    }
    
    public void setPivotY(float pivotY) {
        if(!hasPivot || this.pivotY != pivotY) {
            updateBounds();
            
            hasPivot = true;
            this.pivotY = pivotY;
            
            invalidateBounds();
        }
    }
    
    public float getRotationX() {
        return rotationX;
    }
    
    public void setRotationX(float rotationX) {
        if(this.rotationX != rotationX) {
            updateBounds();
            this.rotationX = rotationX;
            invalidateBounds();
        }
    }
    
    public float getRotationY() {
        return rotationY;
    }
    
    public void setRotationY(float rotationY) {
        if(this.rotationY != rotationY) {
            updateBounds();
            this.rotationY = rotationY;
            invalidateBounds();
        }
    }
    
    public float getRotationZ() {
        return rotationZ;
    }
    
    public void setRotationZ(float rotationZ) {
        if(this.rotationZ != rotationZ) {
            updateBounds();
            this.rotationZ = rotationZ;
            invalidateBounds();
        }
    }
    
    public float getScaleX() {
        return scaleX;
    }
    
    public void setScaleX(float scaleX) {
        if(this.scaleX != scaleX) {
            updateBounds();
            this.scaleX = scaleX;
            invalidateBounds();
        }
    }
    
    public float getScaleY() {
        return scaleY;
    }
    
    public void setScaleY(float scaleY) {
        if(this.scaleY != scaleY) {
            updateBounds();
            this.scaleY = scaleY;
            invalidateBounds();
        }
    }
    
    public int getScrollX() {
        View view = viewRef.get();
        // Returns 0 once the view has been collected.
        return view == null? 0 : view.getScrollX();
    }
    
    public int getScrollY() {
        View view = viewRef.get();
        return view == null? 0 : view.getScrollY();
    }
    
    public float getTranslationX() {
        return translationX;
    }
    
    public void setTranslationX(float translationX) {
        if(this.translationX != translationX) {
            updateBounds();
            this.translationX = translationX;
            invalidateBounds();
        }
    }
    
    public float getTranslationY() {
        return translationY;
    }
    
    public void setTranslationY(float translationY) {
        if(this.translationY != translationY) {
            updateBounds();
            this.translationY = translationY;
            invalidateBounds();
        }
    }
    
    public float getX() {
        View view = viewRef.get();
        return view == null? 0 : view.getLeft() + translationX;
    }
    
    public void setX(float x) {
        View view = viewRef.get();
        
        if(view != null) {
            // Converts an absolute position into a translation: with left = 20, setX(50) gives
            // translationX = 30.
            setTranslationX(x - view.getLeft());
        }
    }
    
    public float getY() {
        View view = viewRef.get();
        return view == null? 0 : view.getTop() + translationY;
    }
    
    public void setY(float y) {
        View view = viewRef.get();
        
        if(view != null) {
            setTranslationY(y - view.getTop());
        }
    }
    
}
