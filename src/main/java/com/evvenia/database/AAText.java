/*
 * Stores the exam-tips page as fifteen pairs of package-private String fields, each an h3 heading
 * followed by a paragraph body, for code in the same package to join in order. The class adds no
 * methods and only extends ParentClass, and nothing here changes the strings after construction.
 * Each long body is written as two or three literals joined with +, which Java folds into one
 * string, so the source line breaks add no newline to the text.
 */
package com.evvenia.database;

/**
 * HTML sections of the exam-tips page. MCQtips joins them, heading then body, into one string
 * and renders it with Html.fromHtml, so only the simple tags that method knows are used here.
 */
public class AAText extends ParentClass {

	/**
	 * Every heading is a complete h3 element and every body a complete p element, so any pair can
	 * be joined in any order without leaving a tag open.
	 */
	String takingExamsHeading = "<h3>Taking exams</h3>";
	String takingExamsBody = "<p>Arrive early, bring what you need and read the instructions before you start. "
			+ "Look over the whole paper first so you know how many questions there are and how the marks are shared.</p>";

	String answeringQuestionsHeading = "<h3>Answering the questions</h3>";
	/**
	 * The b tags around the three key words are the only bold markup in the bodies, and each one
	 * is closed inside the same literal.
	 */
	String answeringQuestionsBody = "<p>Answer the questions you are sure of first, then come back to the others. "
			+ "Read every question to the end: words such as <b>not</b>, <b>always</b> and <b>never</b> change its meaning.</p>";

	String generalRulesHeading = "<h3>General rules</h3>";
	/**
	 * The three items share one paragraph: each starts with a numeric character entity and all but
	 * the last end with <br>, so they show as separate lines without list tags.
	 */
	String generalRulesBody = "<p>&#8226; Keep an eye on the clock and give each question the time its marks are worth.<br>"
			+ "&#8226; Write clearly and keep your answers short and to the point.<br>"
			+ "&#8226; Leave a few minutes at the end to check your work.</p>";

	String testStrategiesHeading = "<h3>Test strategies</h3>";
	String testStrategiesBody = "<p>Before you look at the choices, try to answer the question in your own words. "
			+ "Then pick the choice closest to your answer. Cross out the choices you know are wrong.</p>";

	String difficultQuestionsHeading = "<h3>Difficult questions</h3>";
	String difficultQuestionsBody = "<p>Do not get stuck. Mark a hard question, move on and return to it later: "
			+ "another question may remind you of the answer. If there is no penalty for wrong answers, never leave a question blank.</p>";

	String studyExamHeading = "<h3>Studying for the exam</h3>";
	String studyExamBody = "<p>Start early and study a little every day. Go over each chapter with the flash cards "
			+ "and return to the cards you answered wrongly until you know them.</p>";

	String multipleChoiceTestingHeading = "<h3>Multiple choice tests</h3>";
	String multipleChoiceTestingBody = "<p>Practise with test questions like the ones in the exam. "
			+ "For a database course, write the SQL for a query before you read the choices, then compare.</p>";

	String focusStudyingHeading = "<h3>Staying focused while studying</h3>";
	/**
	 * The 25 to 50 minute range is part of the displayed text only; no code here reads these
	 * numbers.
	 */
	String focusStudyingBody = "<p>Study in a quiet place, put your phone on silent and work in blocks of 25 to 50 minutes "
			+ "with short breaks in between.</p>";

	String focusDuringExamsHeading = "<h3>Staying focused during the exam</h3>";
	String focusDuringExamsBody = "<p>Think about one question at a time. If your mind wanders, stop, take a slow breath "
			+ "and read the question again.</p>";

	String goodGradesHeading = "<h3>Getting good grades</h3>";
	String goodGradesBody = "<p>Go to every class, take notes and ask when something is not clear. "
			+ "Review your notes the same day, while they are still fresh.</p>";

	String overwhelmedHeading = "<h3>Feeling overwhelmed</h3>";
	String overwhelmedBody = "<p>Split the material into small parts and make a list. "
			+ "Tick off each part when it is done: seeing the list shrink helps.</p>";

	String stressFreeHeading = "<h3>A stress-free exam</h3>";
	String stressFreeBody = "<p>Sleep well the night before and eat a light meal. "
			+ "Some nervousness is normal and keeps you alert.</p>";

	String productiveDayHeading = "<h3>A productive study day</h3>";
	String productiveDayBody = "<p>Plan the day the evening before. Do the hardest subject when you are most awake "
			+ "and keep the easy tasks for later.</p>";

	String effectiveStudyHeading = "<h3>Studying effectively</h3>";
	String effectiveStudyBody = "<p>Test yourself instead of only reading. Explain a topic aloud as if to a friend: "
			+ "what you cannot explain, you do not know yet.</p>";

	String examCramHeading = "<h3>The night before</h3>";
	String examCramBody = "<p>Do not try to learn new topics. Go over your summaries and the cards you marked, "
			+ "then stop and rest.</p>";
}
