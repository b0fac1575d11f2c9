/*
 * Full-screen camera page that returns the path of a captured photo to whoever started it. Callers
 * use one of the four static open overloads. Each one packs its arguments into a closure and
 * passes it, with that method's @Permission annotation, to PermissionAspectJ.aroundJoinPoint. The
 * activity starts only when that closure's run is invoked, which calls the matching
 * open_aroundBody method. Inside the page, the camera view starts in onResume and stops in
 * onPause. The shutter button takes a picture, and the callback finishes with RESULT_OK and the
 * path, or shows an error toast.
 */
package com.elnoro.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.cameraview.CameraView;
import com.elnoro.R;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.aspectj.PermissionAspectJ;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xutil.common.StringUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CameraActivity extends AppCompatActivity {

    @BindView(R.id.iv_take_photo)
    XUIAlphaImageView ivTakePhoto;
    @BindView(R.id.camera_view)
    CameraView mCameraView;


    /**
     * 拍照请求
     */
    public static final int REQUEST_CODE_OPEN_CAMERA = 1245;

    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    /**
     * These are null until the static initializer runs ajc$preClinit. ajc$tjp_0 to ajc$tjp_3
     * belong to open(Activity), open(Activity, int), open(Fragment) and open(Fragment, int), in
     * that order.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    static {
        // Runs once, at class initialization, so the static parts exist before any open call
        // builds a JoinPoint.
        ajc$preClinit();
    }

    // Join point descriptions used to route each open(...) through the permission aspect
    private static void ajc$preClinit() {
        // Each description records the method name, declaring class, parameter types, parameter
        // names and return type.
        Factory factory = new Factory("CameraActivity.java", CameraActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "open", "com.elnoro.activity.CameraActivity", "android.app.Activity",
                "activity", "", "void"), 50);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "open", "com.elnoro.activity.CameraActivity", "android.app.Activity:int",
                "activity:requestCode", "", "void"), 55);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "open", "com.elnoro.activity.CameraActivity",
                "androidx.fragment.app.Fragment", "fragment", "", "void"), 60);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "open", "com.elnoro.activity.CameraActivity",
                "androidx.fragment.app.Fragment:int", "fragment:requestCode", "", "void"), 65);
    }

    @Permission({"android.permission-group.CAMERA", "android.permission-group.STORAGE"})
    public static void open(Activity activity) {
        try {
            // Captures this call's arguments. The two nulls are the this and target objects, which
            // a static method does not have.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, activity);
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            // The order must match what CameraActivity$AjcClosure1.run reads: the activity first,
            // then the join point.
            Object[] args = {activity, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CameraActivity$AjcClosure1(args).linkClosureAndJoinPoint(65536);
            // getDeclaredMethod must name this overload's exact parameter list, or it throws
            // NoSuchMethodException and the catch below rethrows it.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = CameraActivity.class.getDeclaredMethod("open", Activity.class)
                        .getAnnotation(Permission.class);
                ajc$anno$0 = annotation;
            }
            // The activity starts only if the aspect proceeds, which runs the closure and so
            // open_aroundBody0.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, goes out unchanged, including the reflection
            // exceptions above.
            throw rethrow$(throwable);
        }
    }

    static final void open_aroundBody0(Activity activity, JoinPoint joinPoint) {
        // The fixed request code 1245 comes back to the caller's onActivityResult as
        // REQUEST_CODE_OPEN_CAMERA.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE_OPEN_CAMERA);
    }

    @Permission({"android.permission-group.CAMERA", "android.permission-group.STORAGE"})
    public static void open(Activity activity, int reqCode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null, activity, Conversions.intObject(reqCode));
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            // The request code is boxed to fit the Object[] state; CameraActivity$AjcClosure3
            // unboxes it from index 1.
            Object[] args = {activity, Conversions.intObject(reqCode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CameraActivity$AjcClosure3(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = CameraActivity.class.getDeclaredMethod("open", Activity.class, int.class)
                        .getAnnotation(Permission.class);
                ajc$anno$1 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void open_aroundBody2(Activity activity, int reqCode, JoinPoint joinPoint) {
        // The caller picks the request code; open(activity, 7), for example, reports back with
        // requestCode 7.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), reqCode);
    }

    @Permission({"android.permission-group.CAMERA", "android.permission-group.STORAGE"})
    public static void open(Fragment fragment) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, null, null, fragment);
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            Object[] args = {fragment, joinPoint};
            // Same flow as open(Activity), with the fragment captured and
            // CameraActivity$AjcClosure5 as the closure.
            ProceedingJoinPoint proceedingJoinPoint = new CameraActivity$AjcClosure5(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = CameraActivity.class.getDeclaredMethod("open", Fragment.class)
                        .getAnnotation(Permission.class);
                ajc$anno$2 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void open_aroundBody4(Fragment fragment, JoinPoint joinPoint) {
        // Starting from the fragment sends the result to the fragment's onActivityResult.
        // getContext supplies the Context that the Intent is built with.
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), REQUEST_CODE_OPEN_CAMERA);
    }

    @Permission({"android.permission-group.CAMERA", "android.permission-group.STORAGE"})
    public static void open(Fragment fragment, int reqCode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, null, null, fragment, Conversions.intObject(reqCode));
            PermissionAspectJ aspect = PermissionAspectJ.aspectOf();
            Object[] args = {fragment, Conversions.intObject(reqCode), joinPoint};
            // Same steps as open(Activity, int), keyed to the (Fragment, int) signature and
            // CameraActivity$AjcClosure7.
            ProceedingJoinPoint proceedingJoinPoint = new CameraActivity$AjcClosure7(args).linkClosureAndJoinPoint(65536);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = CameraActivity.class.getDeclaredMethod("open", Fragment.class, int.class)
                        .getAnnotation(Permission.class);
                ajc$anno$3 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void open_aroundBody6(Fragment fragment, int reqCode, JoinPoint joinPoint) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), reqCode);
    }

    /**
     * Kept from ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * 当前闪光灯模式
     */
    private int mCurrentFlash;

    /**
     * Registered with the camera view in onCreate. Only onPictureTaken acts; the open and close
     * events do nothing.
     */
    private CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {}

        @Override
        public void onCameraClosed(CameraView cameraView) {}

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // The returned path decides the outcome. An empty or null path counts as a failed
            // save, and the page stays open.
            String picturePath = Utils.handleOnPictureTaken(data);
            if (!StringUtils.isEmpty(picturePath)) {
                Intent intent = new Intent();
                // The caller reads the photo path from the result Intent under "key_picture_path".
                intent.putExtra("key_picture_path", picturePath);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                XToastUtils.error("图片保存失败！");
            }
        }
    };

    /**
     * 切换闪光灯时支持的模式
     */
    private static final int[] FLASH_OPTIONS = {3, 0, 1};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);

        //透光状态栏
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);

        // Binding needs the content view set above.
        mUnbinder = ButterKnife.bind(this);

        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);
        }

        // 判断是否有多个摄像头
        if (Camera.getNumberOfCameras() > 1) {
            // With more than one camera, the front one is chosen. With a single camera, the view
            // keeps its default facing and a toast is shown.
            mCameraView.setFacing(CameraView.FACING_FRONT);
        } else {
            XToastUtils.error("当前设备不支持切换摄像头！");
        }
    }

    @OnClick(R.id.iv_take_photo)
    public void onViewClicked(View view) {
        // The captured image arrives in mCallback.onPictureTaken, which was registered in
        // onCreate.
        if (view.getId() == R.id.iv_take_photo) {
            if (mCameraView != null) {
                mCameraView.takePicture();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onPause keeps the camera running only while this page is
        // in the foreground.
        startCamera();
    }

    private void startCamera() {
        if (mCameraView != null) {
            mCameraView.start();
        }
    }

    @Override
    protected void onPause() {
        // The camera stops before super.onPause, the reverse of onResume, which starts it after
        // super.onResume.
        stopCamera();
        super.onPause();
    }

    private void stopCamera() {
        if (mCameraView != null) {
            mCameraView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before binding ran; unbinding clears the
        // bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T erases to Throwable, so the cast checks nothing and the original throwable is thrown.
        // The RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
