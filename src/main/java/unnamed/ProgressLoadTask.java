package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client2123653.BaseActivity;

/**
 * Moves the tab highlight in steps. The two inputs are a total distance and a signed step size.
 * doInBackground publishes one update per step, and onProgressUpdate on the UI thread moves the
 * highlight by a full step, or by the leftover on the last one. The activity is marked busy in
 * onPreExecute and cleared in onPostExecute.
 */
public final class ProgressLoadTask extends AsyncTask<Integer, Integer, Void>
{

    private BaseActivity activity;

    public ProgressLoadTask(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Integer[] parameters){
        // -19 is close to the highest priority on the Linux scale, which runs from -20 to 19.
        Process.setThreadPriority(-19);
        // For example, a total of 100 with step -30 gives 3 full steps; the remainder of 10 adds a
        // fourth. A step of 0 throws ArithmeticException here.
        int progressCount = parameters[0].intValue() / Math.abs(parameters[1].intValue());
        if (parameters[0].intValue() % Math.abs(parameters[1].intValue()) != 0) // 因为是整数除法，需要排除掉除得不尽的情况
            progressCount++;

        for (int i = 0; i < progressCount; i++){
            // 交给 onProgressUpdate，带 { 总数, 步长, 序号 } 三个参数
            publishProgress(new Integer[] { parameters[0], parameters[1], Integer.valueOf(i + 1) });
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result){
        BaseActivity.setBusy(this.activity, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Integer[] parameters){
        // Continuing the example, update 3 has value 90 and remaining 10, so it moves -30; update
        // 4 has value 120 and remaining -20, so it moves -(30-20) = -10, for a total of -100.
        int value = Math.abs(parameters[1].intValue()) * parameters[2].intValue();
        int remaining = parameters[0].intValue() - value; // 计算出剩余的数量

        if (parameters[1].intValue() < 0){ // 步长为负时，结果也取负
            value = remaining > 0 ? parameters[1].intValue() : -(Math.abs(parameters[1].intValue()) - Math.abs(remaining));
        }
        else
            value = remaining > 0 ? parameters[1].intValue() : Math.abs(parameters[1].intValue()) - Math.abs(remaining);

        BaseActivity.moveTabHighlight(this.activity, value);
    }

    @Override
    protected final void onPreExecute(){
        BaseActivity.setBusy(this.activity, true);
        super.onPreExecute();
    }
}
