/*
 * Keeps the current Android activity in static fields and acts as a reflection bridge between the
 * game and native helper classes. Constructing it stores the activity, publishes the singleton and
 * creates the helper singletons and the Singular session. The game calls CallFunctionFormGame with
 * a JSON request naming a helper class in the common package, a method and its arguments, and gets
 * back the result as a one-element JSON array. Native code calls back into the game through
 * InvokeFuncToGame and SengEventMessageToGame, which find same-named methods on the activity class
 * and cache them.
 */
package com.weldalio.games;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.weldalio.games.ad.AdvancedActivity;
import com.weldalio.games.ad.AndroidAdHelper;
import com.weldalio.games.ad.banner.BannerCommon;
import com.weldalio.games.ad.pangle.PangleAdHelper;
import com.weldalio.games.common.AdsCommon;
import com.weldalio.games.common.LocalStorageCommon;
import com.weldalio.games.common.PackageCommon;
import com.weldalio.games.common.PayCommon;
import com.weldalio.games.ga.AndroidGAHelper;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInstance {
    /**
     * Set by the constructor and cleared by Destroy, so getActivityClass and getContext return
     * null before construction and after Destroy.
     */
    public static Activity currActivity;
    public static ActivityInstance instance;
    public static boolean bIsUnity=false;
    /**
     * Looked up once, from the class of whichever activity is current at the first call, and
     * reused after that.
     */
    private static Method invokeFuncToGame;
    private static Method gameSendMessage;

    public static Activity getActivityClass(){
        return currActivity;
    }
    public static Context getContext(){
        return currActivity;
    }

    public ActivityInstance(Activity mainActivity, boolean bIsUnity) {
        currActivity = mainActivity;
        // bIsUnity is static, so this sets the shared flag for every caller, not a per-instance
        // value.
        this.bIsUnity=bIsUnity;

        // The singleton is published before init() runs, so code reached from init already sees it
        // set.
        instance=this;
        init();
    }

    /**
     * The getInstance calls are made only to create each helper singleton up front.
     */
    private void init(){
        AdsCommon.getInstance();
        PackageCommon.getInstance();
        PayCommon.getInstance();
        LocalStorageCommon.getInstance();
        BannerCommon.Init();

        InitoOnResume();
    }

    public void InitoOnResume() {
        // A session idle for 120 seconds is treated as ended by Singular.
        SingularConfig config = new SingularConfig("YOUR_SINGULAR_API_KEY", "YOUR_SINGULAR_SECRET")
                .withSessionTimeoutInSec(120);
        Singular.init(currActivity, config);
    }

    /**
     * Not called by the constructor, so ads, analytics and the subscription start only when a
     * caller invokes it.
     */
    public void InitADGA(){
        AdvancedActivity.getInstance().startSubscribe();
        AndroidAdHelper.getInstance().InitAD();
        AndroidGAHelper.getInstance().InitGA();
        PangleAdHelper.getInstance().InitAD();
    }

    /**
     * Only the ads, package and pay helpers are cleared; local storage and banner state are left
     * as they are.
     */
    public void ExitGame(boolean bFinishActivity){
        AdsCommon.instance.Clear();
        PackageCommon.instance.Clear();
        PayCommon.instance.Clear();

        if(bFinishActivity==true) {
            currActivity.finish();
        }
    }

    /**
     * Matches by name alone over all public methods, inherited ones included, so for overloads the
     * first one getMethods returns wins. An unknown class prints a trace and gives null.
     */
    public Method GetMethod(String helperName, String funcName){
        try {
            Class helperClass = Class.forName("com.weldalio.games.common." + helperName);
            Method[] clsMethod = helperClass.getMethods();

            for (int i = 0; i < clsMethod.length; i++) {
                if (clsMethod[i].getName().equals(funcName)) {
                    return clsMethod[i];
                }//if
            }//for
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean IsExitFunc(String HelperName, String FuncName){
         return GetMethod(HelperName, FuncName) != null;
    }

    /**
     * Expects {"helper":..., "func":..., "arg":...} where arg's text is a JSON array, e.g.
     * {"helper":"PayCommon","func":"X","arg":"[1,\"a\"]"}. The helper class must live in
     * com.weldalio.games.common and have a public static getInstance(). Returns null on any caught
     * failure.
     */
    public String CallFunctionFormGame(String params){
        try {
            JSONObject jObject=new JSONObject(params);

            String HelperName = jObject.get("helper").toString();
            String FuncName = jObject.get("func").toString();
            String arg = jObject.get("arg").toString();

            // The arg field holds JSON text, parsed a second time here, so "[1,\"a\"]" yields two
            // elements, 1 and "a".
            JSONArray jsonArray=new JSONArray(arg);

            Class helperClass= Class.forName("com.weldalio.games.common."+HelperName);
            // getInstance must be public and take no arguments; it is invoked with a null
            // receiver, so it must be static.
            Method getInstance=helperClass.getMethod("getInstance");
            Object instance=getInstance.invoke(null);

            Object oReturn=null;

            // With arguments the method is found by name only; with none, getMethod requires an
            // overload with no parameters.
            if(jsonArray.length()>0){
                Method m = GetMethod(HelperName, FuncName);
                if(m==null){return null;}
                // Lengths one to five pass every element; any length of six or more passes exactly
                // the first six.
                switch (jsonArray.length()){
                    case 1:
                        oReturn=m.invoke(instance,jsonArray.get(0)); break;
                    case 2:
                        oReturn=m.invoke(instance,jsonArray.get(0),jsonArray.get(1)); break;
                    case 3:
                        oReturn=m.invoke(instance,jsonArray.get(0),jsonArray.get(1),jsonArray.get(2)); break;
                    case 4:
                        oReturn=m.invoke(instance,jsonArray.get(0),jsonArray.get(1),jsonArray.get(2),jsonArray.get(3)); break;
                    case 5:
                        oReturn=m.invoke(instance,jsonArray.get(0),jsonArray.get(1),jsonArray.get(2),jsonArray.get(3),jsonArray.get(4)); break;
                    default:
                        oReturn=m.invoke(instance,jsonArray.get(0),jsonArray.get(1),jsonArray.get(2),jsonArray.get(3), jsonArray.get(4),jsonArray.get(5)); break;
                }
            }else{
                Method m=helperClass.getMethod(FuncName);
                oReturn=m.invoke(instance);
            }

            // A method returning 5 yields "[5]", and a void method yields "[null]".
            return new Gson().toJson(new Object[]{oReturn});

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void InvokeFuncToGame(String id,String projectKey,Object...objects){
        try {
            if(invokeFuncToGame==null){
                Class mainActivityClass=currActivity.getClass();
                invokeFuncToGame=mainActivityClass.getMethod("InvokeFuncToGame",String.class,String.class,Object[].class);
            }
            // objects is passed as one argument, so it fills the activity method's Object[]
            // parameter instead of being spread.
            invokeFuncToGame.invoke(currActivity, id, projectKey, objects);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void SengEventMessageToGame(String channel,Object...objects){
        try {
            if(gameSendMessage==null){
                Class mainActivityClass=currActivity.getClass();
                // Uses the same lookup-once cache as invokeFuncToGame, with a channel name and an
                // Object[] payload.
                gameSendMessage=mainActivityClass.getMethod("SengEventMessageToGame",String.class,Object[].class);
            }
            gameSendMessage.invoke(currActivity, channel, objects);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void Destroy(){
        AdvancedActivity.getInstance().destorySubscribe();
        // The cached reflective methods are kept, so a later activity of the same class reuses
        // them.
        currActivity = null;
    }
}
