package com.ms.security;

/**
 * Stand-in for the Microsoft VM's policy engine, which a plain JVM does not have: it asserts
 * nothing.
 */
public class PolicyEngine
{
	public static void assertPermission(PermissionID permission)
	{
	}
}
