package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.WeekDays;
import com.lorvatix.xnet.model.enums.SchedulePriority;
import com.lorvatix.xnet.model.time.TimeHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * This class represent a scheduled programme. The programme start time have only
 * one property of a time of day.
 *
 */
public class ScheduledProg implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Permanent unless the constructor or setPriority says otherwise.
	 */
	private SchedulePriority m_priority        = SchedulePriority.Permanent;
	private Date			  m_startDayOfYear = null;
	private Date			  m_endDayOfYear   = null;
	/**
	 * Both years stay 0 until their setters are called; the constructors never set them.
	 */
	private int			  	  m_startYear      = 0;
	private int			  	  m_endYear        = 0;
	private Date			  m_time           = null;
	/**
	 * Null unless setEndTime is called; toString prints it only when set.
	 */
	private Date			  m_endTime        = null;
	private WeekDays		  m_weekDays       = null;
	/**
	 * Stays null rather than empty. setDayOffGroupIds turns a null or an empty argument into null,
	 * so both compare the same in equals.
	 */
	private Collection<Integer> m_dayOffGroupIds= null;
	/**
	 * Holds the caller's collection as given, empty or not, unlike the day-off ids.
	 */
	private Collection<Integer> m_periods= null;

	/**
	 * Construct a new ScheduledProg
	 */
	public ScheduledProg() {
		super();
	}

	/**
	 * Construct a new ScheduledProg
	 *
	 * @param priority
	 *            the programme priority
	 * @param startDayofYear
	 *            the first day when this programme is running.See Assert1.
	 * @param endDayOfYear
	 *            the last day when this programme is running.See Assert1.
	 * @param time
	 *            the time of the day when this programme is running.See Assert2.
	 *
	 * Assert1 : startDayOfYear and endDayOfYear are not meaningful year like.
     *           only the "day" and "month" fields are considered.
	 * Assert2 : the time need to be the number of milliseconds since January 1, 1970, 00:00:00 GMT of the date 00:00:00 GMT of January 2, 1970
	 */
	public ScheduledProg(SchedulePriority priority, Date startDayofYear, Date endDayOfYear, Date time) {
		// Week days, end time, years, day-off ids and periods keep their defaults here.
		m_priority = priority;
		m_startDayOfYear = TimeHelper.getDefensiveCopy(startDayofYear);
		m_endDayOfYear = TimeHelper.getDefensiveCopy(endDayOfYear);
		m_time = TimeHelper.getDefensiveCopy(time);
	}

	/**
	 * Get the day when the scheduled programme is taken out of consideration.
	 *
	 * @return the endDayOfYear.
	 */
	public Date getEndDayOfYear() {
		return TimeHelper.getDefensiveCopy(m_endDayOfYear);
	}

	/**
	 * Get the year when the scheduled programme is taken out of consideration.
	 *
	 * @return the endYear.
	 */
	public int getEndYear() {
		return m_endYear;
	}

	/**
	 * Get the schedule programme Priority.
	 *
	 * @return the priority.
	 */
	public SchedulePriority getPriority() {
		return m_priority;
	}

	/**
	 * Get the day when the scheduled programme is taken into consideration.
	 * startdayOfyear and enddayOfyear are not really meaningful because only day and month field are considered. So
	 * the days can be the second of 2000 and the fisrt day of the current year. They represent only a date in the year
	 * without a year name.
	 *
	 * @return the startDayOfYear.
	 */
	public Date getStartDayOfYear() 	{
		return TimeHelper.getDefensiveCopy(m_startDayOfYear);
	}

	/**
	 * Get the year when the scheduled programme is taken into consideration.
	 *
	 * @return the startYear.
	 */
	public int getStartYear() {
		return m_startYear;
	}

	/**
	 * Get the time When the Scheduled programme is running.
	 *
	 * @return the time.
	 */
	public Date getTime() {
		return TimeHelper.getDefensiveCopy(m_time);
	}

	/**
	 * Get the days when the scheduled programme is valid.
	 *
	 * @return the WeekDays.
	 */
	public WeekDays getWeekDays() {
		return m_weekDays;
	}

	/**
	 * Set the day when the scheduled programme is taken out of consideration.
	 *
	 * endDayOfyear is not really meaningful because only day and month field are considered. So the day can be the
	 * second of 2000. It represent only a date in the year without a year name.
	 *
	 * @param endDayOfYear the endDayOfYear to set.
	 */
	public void setEndDayOfYear(Date endDayOfYear) {
		m_endDayOfYear = TimeHelper.getDefensiveCopy(endDayOfYear);
	}

	/**
	 * Set the year when the scheduled programme is taken out of consideration.
	 *
	 * @param endYear the endYear to set.
	 */
	public void setEndYear(int endYear) {
		m_endYear = endYear;
	}

	/**
	 * Set the schedule programme Priority.
	 *
	 * @param priority the priority to set.
	 */
	public void setPriority(SchedulePriority priority) {
		m_priority = priority;
	}

	/**
	 * Set the day when the scheduled programme is taken into consideration.
	 *
	 * @param startDayOfYear the startDayOfYear to set.
	 */
	public void setStartDayOfYear(Date startDayOfYear) {
		m_startDayOfYear = TimeHelper.getDefensiveCopy(startDayOfYear);
	}

	/**
	 * Set the year when the scheduled programme is taken into consideration.
	 *
	 * @param startYear the startYear to set.
	 */
	public void setStartYear(int startYear) {
		m_startYear = startYear;
	}

	/**
	 * Set the time When the Scheduled programme is running.
	 *
	 * @param time the time to set.
	 */
	public void setTime(Date time) {
		m_time = TimeHelper.getDefensiveCopy(time);
	}

	/**
	 * Set the days when the scheduled programme is valid.
	 *
	 * @param weekDays the WeekDays to scheduled this programme.
	 */
	public void setWeekDays(WeekDays weekDays) {
		m_weekDays = weekDays;
	}

	/**
	 * Get the days off groups ids list
	 *
	 * @return the days off groups ids
	 */
	public Collection<Integer> getDayOffGroupIds() {
		return m_dayOffGroupIds;
	}

	/**
	 * Set the days off groups ids list
	 *
	 * @param offGroupIds
	 */
	public void setDayOffGroupIds(Collection<Integer> offGroupIds) {
		if(offGroupIds==null || offGroupIds.size()==0) {
			m_dayOffGroupIds = null;
		} else {
			// The existing set is reused and refilled, so a reference taken earlier from
			// getDayOffGroupIds sees the new content. Duplicate ids collapse into one.
			Collection<Integer> ids=new ArrayList<Integer>(offGroupIds);
			if (m_dayOffGroupIds==null) {
				m_dayOffGroupIds=new HashSet<Integer>();
			} else {
				m_dayOffGroupIds.clear();
			}
			m_dayOffGroupIds.addAll(ids);
		}
	}


	/**
	 * Set the endTime
	 */
	public void setEndTime(Date endTime) {
		m_endTime=TimeHelper.getDefensiveCopy(endTime);
	}


	/**
	 * Get the end programmation time which is only taken into account
	 * when the scheduledProg is much like a duration.
	 */
	public Date getEndTime() {
		return 	TimeHelper.getDefensiveCopy(m_endTime);
	}


	/**
	 * Get the periods
	 * @return periods
	 */
	public Collection<Integer> getPeriods(){
		return m_periods;
	}

	/**
	 * Sets the periods
	 * @param periods
	 */
	public void setPeriods(Collection<Integer> periods) {
		m_periods = periods;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl        = System.getProperty("line.separator");
		sb.append("ScheduledProg object :").append(nl);
		sb.append("\tPriority = ").append(m_priority).append(nl);

		// Only day and month are printed, since the year of these dates carries no meaning.
		SimpleDateFormat spdf=new SimpleDateFormat("dd-MM");
		sb.append("\tStartDay = ").append(m_startDayOfYear==null?null:spdf.format(m_startDayOfYear)).append(nl);
		sb.append("\tEndDay = ").append(m_endDayOfYear==null?null:spdf.format(m_endDayOfYear)).append(nl);
		sb.append("\tStart year = ").append(m_startYear).append(nl);
		sb.append("\tend year = ").append(m_endYear).append(nl);

		// SimpleDateFormat uses the JVM default time zone, so the printed time depends on it.
		spdf=new SimpleDateFormat("HH:mm:ss");
		sb.append("\tTime = ").append(m_time==null?null:spdf.format( m_time)).append(nl);
		if (null != m_endTime)
			 sb.append("\tEnd time = ").append(spdf.format( m_endTime)).append(nl);

		sb.append("\tWeekDays = ").append(m_weekDays).append(nl);
		if (m_dayOffGroupIds==null) {
			sb.append("None").append(nl);
		} else {
			List<Integer> t=new ArrayList<Integer>();
			t.addAll(m_dayOffGroupIds);
			sb.append(t)
			.append(nl);
		}

		if ( null != m_periods )
			sb.append("\tPeriods = ").append(m_periods).append(nl);

		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (obj == null || !(obj instanceof ScheduledProg)) {
			return false;
		}

		ScheduledProg other = (ScheduledProg)obj;

		if(!EqualHelp.areEquals(m_weekDays, other.m_weekDays)) {
			return false;
		}

		if(!EqualHelp.areEquals(m_time, other.m_time)) {
			return false;
		}

		if(!EqualHelp.areEquals(m_endTime, other.m_endTime)) {
			return false;
		}

		// Priorities are compared by identity, not through EqualHelp.
		if(m_priority != other.m_priority) {
			return false;
		}

		if(!EqualHelp.areEquals(m_startDayOfYear, other.m_startDayOfYear)) {
			return false;
		}

		if(m_startYear != other.m_startYear) {
			return false;
		}

		if(!EqualHelp.areEquals(m_endDayOfYear, other.m_endDayOfYear)) {
			return false;
		}

		if(m_endYear != other.m_endYear) {
			return false;
		}

		if(!EqualHelp.areEquals(m_dayOffGroupIds, other.m_dayOffGroupIds)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_periods , other.m_periods)) {
			return false;
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public final ScheduledProg clone() throws CloneNotSupportedException {
		// Each Date is cloned so the copy's times can change apart from the original's. Both id
		// collections are rebuilt as HashSets whatever type setPeriods received, so order and
		// duplicate periods are not kept.
		ScheduledProg sched=(ScheduledProg)super.clone();

		if(null!=m_endDayOfYear) {
			sched.m_endDayOfYear=(Date)m_endDayOfYear.clone();
		}

		if(null!=m_startDayOfYear) {
			sched.m_startDayOfYear=(Date)m_startDayOfYear.clone();
		}

		if(null!=m_time) {
			sched.m_time=(Date)m_time.clone();
		}

		if(null!=m_endTime) {
			sched.m_endTime=(Date)m_endTime.clone();
		}

		// WeekDays is cloned too, whereas getWeekDays hands out the stored object.
		sched.m_weekDays = (m_weekDays!=null)?m_weekDays.clone():null;

		if(null!=m_dayOffGroupIds) {
			Collection<Integer> daysOffGIds= new HashSet<Integer>();
			daysOffGIds.addAll(m_dayOffGroupIds);
			sched.m_dayOffGroupIds=daysOffGIds;
		}

		if (null!=m_periods) {
			Collection<Integer> periodIds= new HashSet<Integer>();
			periodIds.addAll(m_periods);
			sched.m_periods=periodIds;
		}

		return sched;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals whatever fields change.
		return 10;
	}

}
