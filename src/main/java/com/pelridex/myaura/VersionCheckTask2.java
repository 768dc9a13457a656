/*
 * Runs the delayed update check for SettingsLoadTask. A version type equal to force after trimming
 * makes the update mandatory, while a null or other type leaves it optional.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.Version;

final class VersionCheckTask2 implements Runnable {

    final SettingsLoadTask task;
    private final Version version;

    VersionCheckTask2(SettingsLoadTask settingsloadtask, Version version) {
        task = settingsloadtask;
        this.version = version;
    }
    
	@Override
	public final void run() {
		boolean mandatory;
		if(version.getType()!=null){
			mandatory = "force".equals(version.getType().trim())?true:false;
		}else{
			mandatory = false;
		}
		// Any exception from checkForUpdate is ignored, so a failed check never reaches the
		// caller.
		try{
			task.activity.preferences.checkForUpdate(version, task.activity, false, mandatory);
		}catch(Exception e){}
	}

}
