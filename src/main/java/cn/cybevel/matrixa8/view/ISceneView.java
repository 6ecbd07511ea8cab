/*
 * Extends the base view with calls that update the preset name lists, the selected preset label
 * and the check image.
 */
package cn.cybevel.matrixa8.view;

import java.util.LinkedList;

public interface ISceneView extends IBaseView {
    void changeCheckImg(int whichSel);
    void freshAllPresetNames(LinkedList<String> data);
    void freshTvPreSel(String preName);
    void changePresetNames(LinkedList<String> data);
    void changePreset(int where);
}
