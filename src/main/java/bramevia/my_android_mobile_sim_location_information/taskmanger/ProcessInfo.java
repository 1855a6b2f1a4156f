/*
 * Mutable record for one running process: name, pid, app label, icon, memory and a selection flag.
 * Splash's loader fills one per service process, and ProcessListAdapter reads the label, memory
 * and icon back for each row.
 */
package bramevia.my_android_mobile_sim_location_information.taskmanger;

import android.graphics.drawable.Drawable;

public class ProcessInfo {
    private String process;
    private int pid;
    private Drawable icon;
    private CharSequence label;
    private int memory;
    private boolean selected;

    public CharSequence getLabel() {
        return label;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Holds kilobytes: the loader passes Debug.MemoryInfo.getTotalPss, and ProcessUtils.formatSize
     * treats its argument as KB.
     */
    public void setMemory(int totalPss) {
        this.memory = totalPss;
    }

    public String getProcess() {
        return process;
    }

    public int getPid() {
        return pid;
    }

    public int getMemory() {
         return memory;
    }
}
