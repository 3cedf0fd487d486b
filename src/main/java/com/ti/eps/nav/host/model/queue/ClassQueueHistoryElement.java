package com.ti.eps.nav.host.model.queue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * One assignment collected from a class, with the students' points and extra points by user id.
 * Edits stay in memory.
 */
public class ClassQueueHistoryElement
{
	private final String portfolioName;
	private final Timestamp collected;
	private final BigDecimal possiblePoints;
	/**
	 * Keyed by User.getUserID. Both maps are handed out live, so callers edit them in place.
	 */
	private final Map<Integer, BigDecimal> points = new HashMap<>();
	/**
	 * The datastore fills this alongside points, with the same keys; a value may be null.
	 */
	private final Map<Integer, BigDecimal> extraPoints = new HashMap<>();

	public ClassQueueHistoryElement(String portfolioName, Timestamp collected, BigDecimal possiblePoints)
	{
		this.portfolioName = portfolioName;
		this.collected = collected;
		this.possiblePoints = possiblePoints;
	}

	public String getPortfolioName()
	{
		return portfolioName;
	}

	public Timestamp getCollected()
	{
		return collected;
	}

	public BigDecimal getPossiblePoints()
	{
		return possiblePoints;
	}

	/** Points by user id; a student without an entry has no score. */
	public Map<Integer, BigDecimal> getPoints()
	{
		return points;
	}

	public Map<Integer, BigDecimal> getExtraPoints()
	{
		return extraPoints;
	}
}
