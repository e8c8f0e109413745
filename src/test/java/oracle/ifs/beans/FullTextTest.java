/*
 * Tests the text features that need content in an indexed media: a context search joined to
 * content objects, a plain attribute search through the same specification type, theme generation,
 * a one-sentence summary and filtered text. The first test connects as the schema owner in
 * administration mode, creates an indexed MediaBlob with a unique suffix, and stores a document
 * whose content ends with a word built from that suffix, so the search matches only this run's
 * document. The second test shows the error codes when the document sits in the default media or
 * the search specification lacks the context setup.
 */
package oracle.ifs.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ifs.TestRepository;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.ContextTheme;
import oracle.ifs.common.IfsException;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.ContextQualification;
import oracle.ifs.search.ContextSearchSpecification;
import oracle.ifs.search.JoinQualification;
import oracle.ifs.search.SearchClassSpecification;
import oracle.ifs.search.SearchClause;
import org.junit.jupiter.api.Test;

/**
 * Job 15: context search, themes, summary and filtered text of a document in an indexed media.
 */
class FullTextTest
{
  /**
   * "granite" is the most repeated content word (three times across the sentences), which the
   * theme assertion relies on; the first sentence is the expected summary and the third the
   * expected filtered fragment.
   */
  private static final String TEXT = "Granite quarries cut granite blocks for the harbour. "
    + "The blocks travel by barge to the city. Masons dress each granite block by hand.";

  @Test
  void contextSearchThemesSummaryAndFilteredText() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      session.setAdministrationMode(true);
      // Keeps at most eight digits so the media name and column name "CTX" + suffix stay short and
      // differ from run to run.
      String suffix = Long.toString(System.nanoTime() % 100000000L);
      MediaBlobDefinition mdef = new MediaBlobDefinition(session);
      mdef.setAttribute("NAME", AttributeValue.newAttributeValue("CTX" + suffix));
      mdef.setAttribute("COLUMNNAME", AttributeValue.newAttributeValue("CTX" + suffix));
      // Indexing this media is what allows the context search, themes, summary and filtering
      // below; an unindexed document is refused with 22515 in the second test.
      mdef.setAttribute("INDEXED", AttributeValue.newAttributeValue(true));
      Media media = (Media) session.createSystemObject(mdef);

      DocumentDefinition def = new DocumentDefinition(session);
      def.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue("quarry" + suffix + ".txt"));
      // Without this the content would go to the default media, which is not indexed.
      def.setMedia(media);
      // The content holds "Word" + suffix, while the query at 187 uses "word" + suffix, so the
      // text match ignores case.
      def.setContent(TEXT + " Word" + suffix + ".");
      Document doc = (Document) session.createPublicObject(def);

      // context search: the document whose content holds the word
      JoinQualification content = new JoinQualification();
      // Joins each document's CONTENTOBJECT attribute to the content object, so the context
      // qualification reaches the document that owns the content.
      content.setLeftAttribute("DOCUMENT", "CONTENTOBJECT");
      content.setRightAttribute("CONTENTOBJECT", null);
      ContextQualification word = new ContextQualification();
      word.setQuery("word" + suffix);
      // The qualification's name is the key that getScore("hit") reads back.
      word.setName("hit");
      ContextSearchSpecification spec = new ContextSearchSpecification();
      spec.setSearchClassSpecification(new SearchClassSpecification(new String[] { "DOCUMENT", "CONTENTOBJECT" }));
      // Both the join and the word must hold for a row to be returned.
      spec.setSearchQualification(new SearchClause(content, word, SearchClause.AND));
      Search search = new Search(session, spec);
      search.open();
      SearchResultObject[] hits = search.getItems();
      // The items are fetched before close.
      search.close();
      assertEquals(1, hits.length);
      // With two search classes, each result is asked for the object of one class by name.
      assertEquals(doc.getId(), hits[0].getLibraryObject("DOCUMENT").getId());
      assertTrue(hits[0].getScore("hit") > 0);

      // without a context qualifier, the plain attribute query
      AttributeQualification name = new AttributeQualification();
      name.setAttribute("NAME");
      name.setOperatorType(AttributeQualification.EQUAL);
      name.setValue("quarry" + suffix + ".txt");
      ContextSearchSpecification plain = new ContextSearchSpecification();
      plain.setSearchClassSpecification(new SearchClassSpecification(new String[] { "DOCUMENT" }));
      plain.setSearchQualification(name);
      search = new Search(session, plain);
      search.open();
      hits = search.getItems();
      search.close();
      assertEquals(1, hits.length);
      assertEquals(doc.getId(), hits[0].getLibraryObject().getId());

      doc.generateThemes(true);
      ContextTheme[] themes = doc.getThemes();
      // The most frequent word comes out as the first theme, compared in lowercase.
      assertEquals("granite", themes[0].getTheme().toLowerCase());

      doc.generateSummary("GENERIC", 0, 1, "SENTENCE");
      // The summary asked for here comes back as the first sentence of TEXT and nothing more.
      assertEquals("Granite quarries cut granite blocks for the harbour.", FolderDocumentTest.read(doc.getSummary("GENERIC")));

      doc.filterContent(true);
      // Filtering must run before getFilteredContent, and the filtered text keeps the third
      // sentence.
      assertTrue(FolderDocumentTest.read(doc.getFilteredContent()).contains("Masons dress each granite block"));
    }
    finally
    {
      session.disconnect();
    }
  }

  @Test
  void textFeaturesRefusedOutsideIndexedMediaAndContextSearch() throws Exception
  {
    LibrarySession session = TestRepository.connect(null, TestRepository.SCHEMA_PASSWORD);
    try
    {
      // No media is set, so the content lands in the default media, and generating themes fails
      // with 22515.
      DocumentDefinition def = new DocumentDefinition(session);
      def.setAttribute(PublicObject.NAME_ATTRIBUTE, AttributeValue.newAttributeValue("plain" + System.nanoTime() + ".txt"));
      def.setContent(TEXT);
      Document doc = (Document) session.createPublicObject(def);
      IfsException e = assertThrows(IfsException.class, () -> doc.generateThemes(false));
      assertTrue(e.containsErrorCode(22515), e.toString());

      ContextQualification word = new ContextQualification();
      word.setQuery("granite");
      // A context qualification inside an AttributeSearchSpecification is rejected when the Search
      // is built, with 22106.
      oracle.ifs.search.AttributeSearchSpecification plain = new oracle.ifs.search.AttributeSearchSpecification();
      plain.setSearchClassSpecification(new SearchClassSpecification(new String[] { "DOCUMENT" }));
      plain.setSearchQualification(word);
      e = assertThrows(IfsException.class, () -> new Search(session, plain));
      assertTrue(e.containsErrorCode(22106), e.toString());

      // The right specification type, but with no CONTENTOBJECT class and no join, still fails
      // with 22107.
      ContextSearchSpecification noContent = new ContextSearchSpecification();
      noContent.setSearchClassSpecification(new SearchClassSpecification(new String[] { "DOCUMENT" }));
      noContent.setSearchQualification(word);
      e = assertThrows(IfsException.class, () -> new Search(session, noContent));
      assertTrue(e.containsErrorCode(22107), e.toString());
    }
    finally
    {
      session.disconnect();
    }
  }
}
