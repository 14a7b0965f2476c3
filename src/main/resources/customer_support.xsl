<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/support">
    <html>
      <body>
        <h3><xsl:value-of select="title"/></h3>
        <p><xsl:value-of select="text"/></p>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
