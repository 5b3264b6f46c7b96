/*
 * Callback contract for schedule results, implemented natively by ScheduleHandler; each of its
 * four methods takes two strings.
 */
package garmero;

public interface ScheduleReceiver
{
    public abstract void onGetSchedules(String data, String header);

    public abstract void onSetSchedule(String scheduleId, String data);

    public abstract void onDeletedSchedule(String scheduleId, String data);

    public abstract void onCreatedSchedule(String scheduleId, String data);

}
